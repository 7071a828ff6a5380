#!/usr/bin/env bash
# Usage: android-build.sh <basedir> <build-dir> <app-package> [extra-R-packages, colon-separated]
# Jetifies the support-library AARs (JETIFIER_CP = jetifier-processor's class path), unpacks AAR
# classes onto the class path, links resources with aapt (R.java + resource apk)
# and writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; APP_EXTRA=${4:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

EXP=$OUT/aar/exploded; GEN=$OUT/generated-sources/r
# a changed AAR set leaves stale classes behind: start the class folders afresh then
if ! cmp -s "$OUT/aar/main.classpath" "$OUT/aar/main.classpath.done" || ! cmp -s "$OUT/aar/test.classpath" "$OUT/aar/test.classpath.done"; then
  rm -rf "$OUT/classes" "$OUT/test-classes" "$OUT/maven-status"
fi
rm -rf "$EXP" "$GEN"; mkdir -p "$EXP" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

RES_ARGS=(); PKGS=()
unpack() { # $1 = aar path, $2 = classes dir, $3 = main|test
  local aar=$1 dest=$2 d
  d=$EXP/$(basename "$aar" .aar); mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  rm -rf "$dest/module-info.class" "$dest/META-INF/versions"/*/module-info.class "$dest/META-INF/MANIFEST.MF"
  if [ "$3" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 predates two forms that newer AAR values files use: <id name=".."/> and
    # android: attributes re-declared with a format inside declare-styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's{<id name=}{<item type="id" name=}g; s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g; s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g' {} +
    # dimens given as fractions (30%) must be spelled as <item format="fraction">
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's{<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' {} +
    # resources for API 30+ may name framework resources that API 29's framework-res lacks
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    # androidx.core >= 1.7 lists android:lStar (API 31) in a styleable: a local attr named
    # android_lStar yields the same R field name (ColorStateListItem_android_lStar)
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's{<attr name="android:lStar"/>}{<attr name="android_lStar" format="float"/>}g' {} +
    # <macro> (aapt 2 only): put each macro's value where @macro/NAME is used, then drop the macros
    if grep -rqs '<macro ' "$d/res"; then
      perl -MFile::Find -0777 -e '
        my (%m, @f); find(sub { push @f, $File::Find::name if /\.xml$/ }, $ARGV[0]);
        for (@f) { open my $h, "<", $_; my $t = <$h>; $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs }
        for (@f) { open my $h, "<", $_; my $t = <$h>; my $o = $t;
          for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
          $t =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
          if ($t ne $o) { open my $w, ">", $_; print $w $t } }' "$d/res"
    fi
    # aapt 1 wants @+id for an id first named further down a file (aapt 2 does not)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    RES_ARGS+=(-S "$d/res")
    local pkg; pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS+=("$pkg")
    [ -f "$d/R.txt" ] && cat "$d/R.txt" >> "$EXP/$pkg.R.txt"
  fi
}
# AARs built on the old support library, rewritten to androidx names
if [ -d "$OUT/jetify/in" ] && [ ! -d "$OUT/jetify/out" ]; then
  rm -rf "$OUT/jetify/out"
  java -cp "$JETIFIER_CP" "$BASE/build/Jetify.java" "$OUT/jetify/in" "$OUT/jetify/out"
fi
for a in "$OUT"/jetify/out/*.aar; do [ -f "$a" ] && unpack "$a" "$OUT/classes" main; done
# classpath files are written by dependency:build-classpath in Maven's resolution order
MAIN_AARS=$(tr ':' '\n' < "$OUT/aar/main.classpath" | grep '\.aar$' || true)
for a in $MAIN_AARS; do unpack "$a" "$OUT/classes" main; done
for a in $(tr ':' '\n' < "$OUT/aar/test.classpath" | grep '\.aar$' || true); do
  grep -qxF "$a" <<<"$MAIN_AARS" || unpack "$a" "$OUT/test-classes" test
done

MANIFEST=$BASE/src/main/AndroidManifest.xml
EXTRA=$( (printf '%s\n' "${PKGS[@]}"; tr ':' '\n' <<<"$APP_EXTRA") | grep -v '^$' | grep -vxF "$PKG" | sort -u | paste -sd: -)
APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
AAPT=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" -I "$FRAMEWORK" "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}"
  ${EXTRA:+--extra-packages "$EXTRA"} -J "$GEN" -F "$OUT/resources.ap_")
printf '%q ' "${AAPT[@]}" > "$OUT/aar/aapt.cmd"   # to re-run by hand
"${AAPT[@]}"

# aapt writes every resource into each library's R: keep only the names in that library's R.txt
for r in "$EXP"/*.R.txt; do
  f=$GEN/$(basename "$r" .R.txt | tr . /)/R.java
  [ -f "$f" ] && perl -0777 -i -e '
    my %keep; open my $t, "<", shift; for (split /\n/, <$t>) { $keep{"$2/$3"} = 1 if /^int(\[\])? (\w+) (\w+)/ }
    local $_ = <>; s{/\*.*?\*/}{}gs; my $cls = "";
    s{(public static final class (\w+) \{)|(\s*public static final int(?:\[\])? (\w+)\s*=[^;]*;)}{
      if (defined $1) { $cls = $2; $1 } elsif ($keep{"$cls/$4"}) { $3 } else { "" } }ge;
    print' "$r" "$f"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
cp "$OUT/aar/main.classpath" "$OUT/aar/main.classpath.done"; cp "$OUT/aar/test.classpath" "$OUT/aar/test.classpath.done"
echo "android-build: $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs, R for $PKG${EXTRA:+:$EXTRA}"
