#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) against the stand-in weather service.
# Usage: bash start.sh [--deny] [--fix LAT,LON] [--out DIR] [STEP...]
#   --deny       the location permission is refused (else it is granted)
#   --fix L,L    the device's GPS fix (else there is none)
#   STEP         tap:ID_NAME_OR_TEXT  type:ID_NAME=TEXT  enter:ID_NAME  pick:ROW_TEXT  scroll:ID_NAME
#                back  wait:SECONDS  net:off  net:on (a shown dialog, then an open drawer, is looked in first)
#   --widget S   (among the steps) adds a widget of size S (1x1 2x2 3x2 4x1 4x3): the steps after it
#                are taken in its configure screen; at the end its update runs and a PNG of it is written
# After each step it prints the activity and the text on screen and writes a PNG (target/screens).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp -q test-compile
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" launcher.StartApp "$@"
