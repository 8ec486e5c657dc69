/*
 * Checks the static helpers of Util one group at a time: hashing and the form-code integrity
 * check, name and text cleanup, padding, JSON, number formatting, random strings and reflective
 * field comparison. Expected hashes come from the local hex helper over MessageDigest rather than
 * fixed strings, so Util is compared against the platform digests. The tests share no state.
 */
package vn.com.ralsanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import vn.com.ralsanix.dto.FieldObject;
import vn.com.ralsanix.exception.SystemException;

/**
 * Tests of Util.
 */
public class UtilTest {
    /**
     * Small class for compareFieldValue.
     */
    static class Sample {
        String name;
        Integer age;
        String city;

        Sample(String name, Integer age, String city) {
            this.name = name;
            this.age = age;
            this.city = city;
        }
    }

    /**
     * Hashes the UTF-8 bytes of text and writes each byte as two lowercase hex digits; %02x keeps
     * the leading zero, so byte 0x0a becomes 0a and the result is twice the digest length.
     */
    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void encryptSHA256SwapsPairsAfterPadding() throws Exception {
        // The expectation encodes padding to even length with a space and swapping adjacent
        // characters: abc becomes "abc " and then "ba c", whose SHA-256 hex is expected; empty
        // input gives empty and null gives null.
        assertEquals(hex("SHA-256", "ba c"), Util.encryptSHA256("abc"));
        assertEquals("", Util.encryptSHA256(""));
        assertNull(Util.encryptSHA256(null));
    }

    @Test
    public void convertNewFileNameKeepsBaseLetters() {
        // Accents reduce to base letters (Đ to D, ẵ to a), spaces and the dot are removed, and
        // digits stay.
        assertEquals("BaocaoDaNangdep2024xlsx", Util.convertNewFileName("Báo cáo Đà Nẵng đẹp 2024.xlsx"));
        assertEquals("", Util.convertNewFileName(""));
    }

    @Test
    public void randomCharsHaveLengthAndCandidatesOnly() {
        assertTrue(Util.randomAlphaNumeric(20).matches("[A-Z0-9]{20}"));
        String chars = Util.generateRandomChars("AB", 60);
        assertTrue(chars.matches("[AB]{60}"));
        assertTrue(chars.contains("A") && chars.contains("B"));
    }

    @Test
    public void findWordsByRegexPatternInOrder() {
        assertEquals(Arrays.asList("1", "22", "333"), Util.findWordsByRegexPattern("a1 b22 c333", "\\d+"));
        assertTrue(Util.findWordsByRegexPattern("", "\\d+").isEmpty());
    }

    @Test
    public void jsonRoundTrip() {
        String json = "{\"name\":\"An\",\"items\":[1,2]}";
        Object object = Util.convertJsonStringToObject(json);
        assertEquals("An", ((Map<?, ?>) object).get("name"));
        // Serializing the parsed map must reproduce the input exactly, so key order and the number
        // array survive the round trip.
        assertEquals(json, Util.convertObjectToJsonString(object));
        assertEquals("", Util.convertObjectToJsonString(null));
        assertThrows(SystemException.class, () -> Util.convertJsonStringToObject("{name"));
    }

    @Test
    public void padding() throws Exception {
        assertEquals("0000001", Util.paddingToLeft("1", 7, "0"));
        assertEquals("C010000", Util.paddingToRight("C010", 7, "0"));
        // The pattern is cut to make room for the number: 42 has two digits, so the first three
        // characters of ABCDE are kept, giving ABC42.
        assertEquals("ABC42", Util.formatLongToStringPaddingLeft(42L, "ABCDE"));
        assertEquals("Number is null.",
                assertThrows(Exception.class, () -> Util.formatLongToStringPaddingLeft(null, "000")).getMessage());
        assertEquals("Pattern is empty.",
                assertThrows(Exception.class, () -> Util.formatLongToStringPaddingLeft(1L, "")).getMessage());
        // 1234 has four digits against a three-character pattern, so it is rejected.
        assertEquals("Number's lenght > Pattern's lenght.",
                assertThrows(Exception.class, () -> Util.formatLongToStringPaddingLeft(1234L, "000")).getMessage());
    }

    @Test
    public void utf8RoundTrip() {
        String text = "Tiếng Việt đẹp";
        byte[] bytes = Util.convertStringToByteUTF8(text);
        // Arrays.equals compares contents, where assertEquals on arrays would compare references.
        assertTrue(Arrays.equals(text.getBytes(StandardCharsets.UTF_8), bytes));
        assertEquals(text, Util.converByteToStringUTF8(bytes));
    }

    @Test
    public void toUppercaseAndTrimForSearch() {
        assertEquals("ABC", Util.toUppercase("abc"));
        assertEquals("a b", Util.trimForSearch("  a b "));
        assertNull(Util.toUppercase(null));
        assertNull(Util.trimForSearch(null));
        assertEquals("", Util.trimForSearch(""));
    }

    @Test
    public void money() {
        // compareTo ignores scale, so 1234.5 matches the parsed 1234.50 where equals would not.
        assertEquals(0, new BigDecimal("1234.5").compareTo(Util.convertStringToBigDcimal("1,234.50", Util.PATTERN_MONEY_COMMA)));
        assertEquals("1,234,567.50", Util.convertBigDcimalToString(new BigDecimal("1234567.5"), Util.PATTERN_MONEY_COMMA));
        assertNull(Util.convertStringToBigDcimal("abc", Util.PATTERN_MONEY_COMMA));
    }

    @Test
    public void reFormatStringWithSymbolDropsRepeatsAndEmpties() {
        // Parts are trimmed, the empty part and the repeated a are dropped, first-seen order is
        // kept, and the parts are rejoined with comma and space.
        assertEquals("a, b, c", Util.reFormatStringWithSymbol(" a, b,,a , c ", ","));
        assertEquals("", Util.reFormatStringWithSymbol("  ", ","));
    }

    @Test
    public void getTemplateNameForExportAddsTimeStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // Stamps are taken before and after the calls so the check holds if the second ticks over
        // between them.
        String before = format.format(new Date());
        String name = Util.getTemplateNameForExport("report.xlsx", "xlsx");
        String stamp = Util.getTemplateNameForExport(null, "pdf");
        String after = format.format(new Date());
        // The extension is stripped from the name and replaced by an underscore, the stamp and the
        // given extension; a null name leaves only stamp and extension.
        assertTrue(name, name.equals("report_" + before + ".xlsx") || name.equals("report_" + after + ".xlsx"));
        assertTrue(stamp, stamp.equals(before + ".pdf") || stamp.equals(after + ".pdf"));
    }

    @Test
    public void compareFieldValueFindsDifferences() throws Exception {
        // Only differing fields are reported, in declaration order: name matches and is skipped,
        // and null against a value counts as a difference.
        List<FieldObject> diff = Util.compareFieldValue(Sample.class, new Sample("An", 30, null), new Sample("An", 31, "Hue"));
        assertEquals(2, diff.size());
        assertEquals("age", diff.get(0).getFieldName());
        assertEquals(30, diff.get(0).getValue1());
        assertEquals(31, diff.get(0).getValue2());
        assertEquals("city", diff.get(1).getFieldName());
        assertNull(diff.get(1).getValue1());
        assertEquals("Hue", diff.get(1).getValue2());
        List<String> names = new ArrayList<>();
        Util.getFieldListByClass(Sample.class, new ArrayList<>(Collections.singletonList("age"))).forEach(f -> names.add(f.getName()));
        // Fields named in the exclusion list are left out of the result.
        assertEquals(Arrays.asList("name", "city"), names);
    }

    @Test
    public void integrityCode() throws Exception {
        String input = "data-file-content";
        String md5 = hex("MD5", input);
        // form code 12 -> digits 5,1,2,5
        String cs = hex("MD5", md5.substring(5, 24) + md5.substring(1, 19) + md5.substring(2, 17));
        assertEquals(md5, Util.getMd5Hash(input));
        // The code is the MD5 of three slices of the first MD5, taken at offsets set by the form
        // code's digits.
        assertEquals(cs, Util.getCS(input, "12"));
        // Verification ignores the letter case of the code and fails for different content.
        assertTrue(Util.verifyCS("12", input, cs.toUpperCase()));
        assertFalse(Util.verifyCS("12", "other", cs));
        // A non-numeric form code yields the plain MD5 of the input.
        assertEquals(md5, Util.getCS(input, "AB"));
    }

    @Test
    public void isNumeric() {
        // Leading zeros are accepted; empty and null are not numeric.
        assertTrue(Util.isNumeric("0123"));
        assertFalse(Util.isNumeric("12a"));
        assertFalse(Util.isNumeric(""));
        assertFalse(Util.isNumeric(null));
    }
}
