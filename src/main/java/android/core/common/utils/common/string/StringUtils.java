/*
 * Static string helpers for emptiness and format checks, regex replacement with escape sequences
 * written out as text, capitalising, URL encoding, light HTML handling and accent stripping. The
 * HTML path works as a chain: getContent uses hasHtmlContent to decide whether to hand the text to
 * getHtmlContent for a Spanned or to return it as plain text. Methods that trim treat
 * whitespace-only input as empty, while several others throw on null input.
 */
package android.core.common.utils.common.string;

import android.core.common.utils.common.app.AppUtils;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private String TAG = StringUtils.class.getSimpleName();
    private static final String CONTAINS_HTML_TAG = ".*\\<[^>]+>.*";

    public static boolean isEmptyOrNull(String st) {
        // Whitespace-only input counts as empty because of the trim.
        return st == null || st.trim().isEmpty();
    }

    public static boolean isValidMobilePhone(String value) {
        return !isEmptyOrNull(value) && (value.startsWith("69"));
    }

    public static boolean isValidPhone(String st) {
        return !isEmptyOrNull(st) && (st.startsWith("2"));
    }

    public static boolean compare(String st1, String st2) {
        return st1.equals(st2);
    }

    public static boolean isNumeric(String str) {
        // Optional minus, digits, then an optional fraction: "-12.5" passes, while ".5", "+1" and
        // "1." fail.
        return str.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        }

        // Local part of 1 to 256 allowed characters, "@", a domain label starting with a letter or
        // digit, then one or more dot-separated labels.
        String emailReg = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern pattern = Pattern.compile(emailReg);
        return pattern.matcher(email).matches();
    }

    public static boolean isEmptyHtml(String st) {
        // Tags are stripped non-greedily but nothing is trimmed, so "<p></p>" counts as empty and
        // "<p> </p>" does not.
        return st == null || st.replaceAll("\\<.*?>", "").isEmpty();
    }

    public static boolean isEquals(String st1, String st2) {
        return st1.equals(st2);
    }

    public static String[] split(String str) {
        // Each CR or LF is its own separator, so "a\r\nb" gives "a", "", "b".
        return str.split("[\r\n]");
    }

    public static String[] split(String str, String splitChar) {
        return str.split(splitChar);
    }

    public static String regexReplaceText(String source, String regex, String replacement) {
        try {
            // Source, regex and replacement are all converted before replaceAll. If the regex is
            // invalid or any argument is null, the stack trace is printed and source is returned,
            // already converted when that step succeeded.
            source = convertUserSpecialInput(source);

            regex = convertUserSpecialInput(regex);
            replacement = convertUserSpecialInput(replacement);
            return source.replaceAll(regex, replacement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    private static String convertUserSpecialInput(String src) {
        // Each pattern matches a backslash followed by a letter, so the two-character text \n
        // becomes a real newline, and likewise for \r and \t.
        return src.replaceAll("\\\\n", "\n").replaceAll("\\\\r", "\r").replaceAll("\\\\t", "\t");
    }

    /**
     * 取字符串的长度.
     * <p/>
     * <p>
     * 如果 CharSequence 为 {@code null}，则返回{@code 0}.
     * </p>
     */
    public static int length(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * <p>
     * 将字符串的第一个字母变成大写
     * </p>
     */
    public static String capitalizeFirstLetter(String str) {
        if (isEmptyOrNull(str)) {
            return str;
        }

        char c = str.charAt(0);
        // Whitespace-only input is returned unchanged by the check above; "abc" becomes "Abc", and
        // "1ab" or "Abc" come back as they are.
        return (!Character.isLetter(c) || Character.isUpperCase(c)) ? str : new StringBuilder(str.length()).append(
                Character.toUpperCase(c)).append(str.substring(1)).toString();
    }

    /**
     * <p>
     * 对业务数据进行UTF8编码.
     * </p>
     */
    public static String utf8Encode(String content) {
        // Input is encoded only when its default-charset byte count differs from its char count.
        // "abc" has 3 bytes for 3 chars and is returned as is, while "é" has 2 bytes for 1 char
        // under UTF-8 and becomes "%C3%A9".
        if (!isEmptyOrNull(content) && content.getBytes().length != content.length()) {
            try {
                return URLEncoder.encode(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return content;
    }

    /**
     * <p>
     * Get a String which has fewer html escape chars.
     * </p>
     *
     * @param text The input String.
     * @return String 无Html转义字符的字符串.
     */
    public static String htmlEscapeCharsToString(String text) {
        // "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" and is not
        // decoded again to "<".
        return isEmptyOrNull(text) ? text : text.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;",
                "&").replaceAll("&quot;", "\"");
    }

    /**
     * <p>
     * Get InnerHtml of a String.
     * </p>
     *
     * @param href String with href name.
     * @return String without href name ,just the InnerHtml.
     */
    public static String getHrefInnerHtml(String href) {
        if (isEmptyOrNull(href)) {
            return "";
        }

        // Case-insensitive and matched against the whole string; "<a href='x'>Home</a>" yields
        // "Home", and text with no anchor is returned unchanged.
        String hrefReg = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern hrefPattern = Pattern.compile(hrefReg, Pattern.CASE_INSENSITIVE);
        Matcher hrefMatcher = hrefPattern.matcher(href);
        if (hrefMatcher.matches()) {
            return hrefMatcher.group(1);
        }
        return href;
    }

    public static Spanned getHtmlContent(String html) {
        // When AppUtils.hasNutella() is true the overload taking a mode flag is used, otherwise
        // the one-argument form.
        if (AppUtils.hasNutella()) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static Spanned getHtmlContent(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // The overload taking FROM_HTML_MODE_LEGACY exists only from API level 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        }
        return Html.fromHtml(html, imageGetter, tagHandler);//下面这个html的方法被废弃了
    }

    public static boolean hasHtmlContent(String html) {
        // matches() needs the whole string to fit and "." skips line terminators, so any text
        // containing a line break returns false. A null argument throws.
        return html.matches(CONTAINS_HTML_TAG);
    }

    public static CharSequence getContent(String content) {
        if (isEmptyOrNull(content)) {
            return "";
        } else {
            return hasHtmlContent(content) ? getHtmlContent(content) : content;
        }
    }

    public static String flattenToAscii(String str) {
        if (str != null) {
            // NFD splits accented letters into a base letter plus combining marks, which are then
            // removed, so "café" becomes "cafe". Characters with no decomposition pass through
            // unchanged.
            String result = Normalizer.normalize(str, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            result = pattern.matcher(result).replaceAll("");

            return result;
        }

        return "";
    }

    public static CharSequence getFlattenContent(String content) {
        if (isEmptyOrNull(content)) {
            return "";
        } else {
            // Whitespace-only content returns "" here, whereas flattenToAscii would return it
            // unchanged.
            return flattenToAscii(content);
        }
    }

    /**
     * http请求加参
     *
     * @param url    url
     * @param params 参数列表
     */
    public static String appendHttpParams(String url, Map<String, String> params) {
        if (isEmptyOrNull(url)) {
            return url;
        }

        StringBuilder parmUrl = new StringBuilder();
        parmUrl.append(url);
        if (params != null && !params.isEmpty()) {
            parmUrl.append("?");
            // The counter adds "&" only between entries, not after the last: {a=1, b=x y} gives
            // "url?a=1&b=x+y", in map iteration order. Only values are encoded, with the
            // one-argument URLEncoder.encode, which uses the platform default charset.
            int i = 1;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parmUrl.append(entry.getKey());
                parmUrl.append("=");
                parmUrl.append(URLEncoder.encode(entry.getValue()));
                if (i < params.size()) {
                    parmUrl.append("&");
                }
                i++;
            }
        }

        return parmUrl.toString();
    }
}
