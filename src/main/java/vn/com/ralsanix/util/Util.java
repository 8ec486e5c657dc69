package vn.com.ralsanix.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vn.com.ralsanix.dto.FieldObject;
import vn.com.ralsanix.exception.SystemException;

/**
 * Common utility methods.
 */
public class Util {
    private static final Logger logger = LoggerFactory.getLogger(Util.class);

    /**
     * Groups every three digits and keeps exactly two decimals, e.g. 1234.5 formats as "1,234.50";
     * with no minimum integer digit, 0.5 formats as ".50".
     */
    public static final String PATTERN_MONEY_COMMA = "#,###.00";
    
    /**
     * MD5.
     */
    public static final String MD5 = "MD5";
    
    /**
     * Encrypt to SHA256.
     * 
     * @param code
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static String encryptSHA256(String code) throws NoSuchAlgorithmException {
        // Null or empty input is returned unchanged, so null yields null and "" yields "".
        if (code != null && code.length() > 0) {
            // An odd length gets a trailing space so every character has a partner in the swap
            // below.
            if (code.length() % 2 == 1) {
                code += " ";    // Add space
            }
            StringBuffer target = new StringBuffer(code);
            // Adjacent characters are swapped before hashing, e.g. "abc" becomes "abc " and then
            // "ba c"; the hex result is always 64 lowercase characters.
            for (int even_pos = 0; even_pos < target.length(); even_pos += 2) {
                int odd_pos = even_pos + 1;
                if (odd_pos < target.length()) {
                    char tmp = target.charAt(even_pos);
                    // swap
                    target.setCharAt(even_pos, target.charAt(odd_pos));
                    target.setCharAt(odd_pos, tmp);
                }
            }
            String swappedCode = target.toString();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // digest() method called to calculate message digest of an input and return array of byte
            byte[] encodedhash = digest.digest(swappedCode.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(encodedhash);
        }
        return code;
    }
    
    private static String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 gives "ff" rather than a
            // negative value.
            String hex = Integer.toHexString(0xff & hash[i]);
            // Single-digit values get a leading zero so each byte is exactly two characters, e.g.
            // 10 gives "0a".
            if (hex.length() == 1)
                hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }
    
    /*
     * Convert Vietnames words to normal words for new file name
     */
    public static String convertNewFileName(String input) {
        String output = "";
        // NFD splits accented letters into a base letter plus combining marks, which the non-ASCII
        // filter then drops. đ and Đ do not decompose, so they are replaced first or they would
        // vanish. Everything but letters and digits is removed, including spaces and the extension
        // dot, so "Báo cáo.xlsx" gives "Baocaoxlsx". Null or empty input gives "".
        if (StringUtils.isNotEmpty(input)) {
            // Đổi chữ đ -> d, Đ -> D, sau đó chuyển chuỗi unicode tổ hợp thành chuỗi ký tự, sau đó tiếp tục thay những ký tự đặc biệt khác nếu có.
            output = Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("đ", "d").replaceAll("Đ", "D").replaceAll("[^\\p{ASCII}]", "")
                    .replaceAll("[^\\p{Alpha}\\p{Digit}]+", "");
        }
        return output;
    }

    /**
     * random
     * @param length
     * @return String
     */
    public static String randomAlphaNumeric(int length) {
        String alphaNumeric = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        return generateRandomChars(alphaNumeric, length);
    }

    /**
     * Generate random chars ex: ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 or ABC
     * 
     * @param candidateChars
     *            char special
     * @param length
     *            lenght input
     * @return string special
     */
    public static String generateRandomChars(String candidateChars, int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // An empty candidateChars with a positive length makes nextInt throw
            // IllegalArgumentException; a length of zero or less returns "".
            int numberRandom = random.nextInt(candidateChars.length());
            char charAt = candidateChars.charAt(numberRandom);
            sb.append(charAt);
        }

        return sb.toString();
    }

    public static List<String> findWordsByRegexPattern(String text, String regexPattern) {
        List<String> words = new ArrayList<String>();
        // Null or empty text returns an empty list without compiling the pattern; otherwise
        // matches are collected in order, without overlap.
        if (!StringUtils.isEmpty(text)) {
            /* Compile the ReGex */
            Pattern pattern = Pattern.compile(regexPattern);
            /* Match the pattern with the string */
            Matcher matcher = pattern.matcher(text);
            /* While we still find any matches */
            while (matcher.find()) {
                words.add(matcher.group());
            }
        }
        return words;
    }

    /**
     * convert Object to JSonString
     * @param object
     * @return JSonString
     */
    public static String convertObjectToJsonString(Object object) {
        ObjectMapper mapper = new ObjectMapper();
        //! keep empty string for null object
        String result = "";
        // A null object gives "" rather than the JSON literal null; serialization errors surface
        // as the unchecked SystemException.
        if (object != null) {
            try {
                result = mapper.writeValueAsString(object);
            } catch (JsonProcessingException e) {
                throw new SystemException("Error method convertObjectToJson :" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * convert JSonString to Object
     * @param jsonString
     * @return Object
     */
    public static Object convertJsonStringToObject(String jsonString) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // With Object.class Jackson returns plain types: objects become maps, arrays become
            // lists, and scalars become String, Number or Boolean.
            return mapper.readValue(jsonString, Object.class);
        } catch (IOException e) {
            throw new SystemException("Error method convertJsonStringToObject :" + e.getMessage());
        }
    }
    
    /**
     * paddingToLeft
     * 
     * @param str
     * @param lenght
     * @param padStr
     * @return value append padding to left
     * ex: String compress code return 0000001
     */
    public static String paddingToLeft(String str, int lenght, String padStr) {
        return StringUtils.leftPad(str, lenght, padStr);
    }
    
    /**
     * Convert number from Long to string with forrmat lefpadding.
     * 
     * @param number
     * @param pattern
     * @return
     * @throws Exception
     */
    public static String formatLongToStringPaddingLeft(Long number, String pattern) throws Exception {
        StringBuilder numberBuilder = new StringBuilder();
        // A null number, an empty pattern, or a number longer than the pattern throws a checked
        // Exception.
        if (null == number) {
            throw new Exception("Number is null.");
        }
        String numberStr = number.toString();
        int numberLenght = numberStr.length();
        
        if (StringUtils.isEmpty(pattern)) {
            throw new Exception("Pattern is empty.");
        }
        int patternLenght = pattern.length();
        
        if (numberLenght > patternLenght) {
            throw new Exception("Number's lenght > Pattern's lenght.");
        }
        
        // The number's decimal text is left-padded with the first characters of pattern, e.g. 42
        // with "000000" gives "000042" and 42 with "ABCDEF" gives "ABCD42". A minus sign counts
        // toward the length, and equal lengths return the number alone.
        int paddingLeft = patternLenght - numberLenght;
        String patternPaddingLeft = pattern.substring(0, paddingLeft);
        numberBuilder.append(patternPaddingLeft);
        numberBuilder.append(numberStr);
        return numberBuilder.toString();
    }

    /**
     * paddingToRight
     * 
     * @param str
     * @param lenght
     * @param padStr
     * @return value append padding to right
     * ex: C010 return C010000
     */
    public static String paddingToRight(String str, int lenght, String padStr) {
        return StringUtils.rightPad(str, lenght, padStr);
    }
    
    /**
     * Convert byte to string.
     * 
     * @param bytes
     * @return
     */
    public static String converByteToStringUTF8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Convert string to byte.
     * 
     * @param string
     * @return
     */
    public static byte[] convertStringToByteUTF8(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
    
    /**
     * Convert string to upeer case.
     * 
     * @param value
     * @return
     */
    public static String toUppercase(String value) {
    	return StringUtils.isEmpty(value) ? value : value.toUpperCase();
    }
    
    /**
     * For Search
     * @param value
     * @return
     */
    public static String trimForSearch(String value) {
        return StringUtils.isEmpty(value) ? value : value.trim();
    }
    
    /**
     * convertStringToBigDcimal
     * 
     * @param value
     *            value
     * @param pattern
     *            pattern
     * @return BigDecimal
     */
    public static BigDecimal convertStringToBigDcimal(String value, String pattern) {
        // Create a DecimalFormat that fits your requirements
        BigDecimal bigDecimal = null;
        try {
            // Any failure, such as an invalid pattern or an unparsable or null value, is logged
            // and yields null instead of an exception.
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            // Makes parse return BigDecimal, which the cast relies on; parse reads only the
            // leading part it understands, so "12abc" gives 12.
            decimalFormat.setParseBigDecimal(true);
            // parse the string
            bigDecimal = (BigDecimal) decimalFormat.parse(value);
        } catch (Exception e) {
            logger.error(e + ":" + e.getMessage());
        }
        return bigDecimal;
    }
    
    /**
     * convertBigDcimalToString
     * 
     * @param value
     *            value
     * @param pattern
     *            pattern
     * @return String
     */
    public static String convertBigDcimalToString(BigDecimal value, String pattern) {
        // Create a DecimalFormat that fits your requirements
        String result = null;
        try {
            // Any failure, including a null value or an invalid pattern, is logged and yields
            // null.
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            decimalFormat.setParseBigDecimal(true);
            // format the value
            result = decimalFormat.format(value);
        } catch (Exception e) {
            logger.error(e + ":" + e.getMessage());
        }
        return result;
    }
    
    /**
     * reFormatStringWithSymbol
     *
     * @param stringFormat stringFormat
     * @param symbol symbol
     * @return String
     */
    public static String reFormatStringWithSymbol(String stringFormat, String symbol) {
        // Blank input gives "".
        if (StringUtils.isBlank(stringFormat)) {
            return StringUtils.EMPTY;
        }

        // lọc unique các phần tử
        Set<String> unique = new HashSet<String>();
        StringBuilder sb = new StringBuilder();
        // symbol is used as a regex for splitting but is appended literally when joining. Pieces
        // are trimmed, blanks are skipped, and duplicates are dropped keeping the first
        // occurrence, e.g. "a, b,a,,c" with "," gives "a, b, c".
        for (String entity : stringFormat.split(symbol)) {
            String trimStr = entity.trim();
            if (StringUtils.isNotBlank(entity) && unique.add(trimStr)) {
                sb.append(trimStr);
                sb.append(symbol);
                sb.append(" ");
            }
        }
        // If every piece was blank the result is "". Otherwise the final cut removes two
        // characters, the trailing symbol and space, which matches only a one-character symbol.
        if (sb.length() == 0) {
            return StringUtils.EMPTY;
        }
        // bỏ symbol thừa cuối dấu phẩy
        stringFormat = sb.substring(0, sb.length() - 2);
        return stringFormat;
    }

    /**
     * get templateName
     * 
     * @param templateName
     * @return
     */
    public static String getTemplateNameForExport(String templateName, String extend) {
        // The timestamp has second precision. Only the part of templateName before its first dot
        // is kept, so "report.xlsx" with "xlsx" gives "report_<yyyyMMddHHmmss>.xlsx"; an empty
        // name gives just the timestamp and extension.
        String dateStr = DateUtils.formatDateToString(new Date(), "yyyyMMddHHmmss");
        if (StringUtils.isEmpty(templateName)) {
            return dateStr + "." + extend;
        }
        return templateName.split("\\.")[0] + "_" + dateStr + "." + extend;
    }
    
    /**
     * compareFieldValue.
     * 
     * @param fieldList
     * @param object1
     * @param object2
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static List<FieldObject> compareFieldValue(List<Field> fieldList, Object object1, Object object2) throws IllegalArgumentException, IllegalAccessException {
        List<FieldObject> fieldObjectList = new ArrayList<>();
        for (Field field : fieldList) {
            // Fields must be accessible and belong to both objects' class, or get throws. A field
            // is reported when exactly one value is null or equals says they differ; two nulls
            // count as equal. Results follow fieldList order.
            Object value1 = field.get(object1);
            Object value2 = field.get(object2);
            boolean checkValueFlag = false;

            String fieldName = field.getName();

            // check value setted
            if (value1 != null && value2 != null) {
                if (!value1.equals(value2)) {
                    checkValueFlag = true;
                }
            } else if (value1 != null && value2 == null) {
                checkValueFlag = true;
            } else if (value1 == null && value2 != null) {
                checkValueFlag = true;
            }  

            if (checkValueFlag) {
                FieldObject fieldObject = new FieldObject(fieldName, value1, value2);
                fieldObjectList.add(fieldObject);
            }
        }
        return fieldObjectList;
    }
    
    /**
     * compareFieldValue.
     * 
     * @param classObject
     * @param object1
     * @param object2
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static List<FieldObject> compareFieldValue(Class<?> classObject, Object object1, Object object2) throws IllegalArgumentException, IllegalAccessException {
        // Only fields declared on classObject itself are compared, not inherited ones.
        List<Field> fieldList = Util.getFieldListByClass(classObject);
        return Util.compareFieldValue(fieldList, object1, object2);
    }
    
    /**
     * getFieldListByClass
     * 
     * @param classObject
     * @param fieldNameExcludes
     * @return
     */
    public static List<Field> getFieldListByClass(Class<?> classObject, List<String> fieldNameExcludes) {
        List<Field> fieldList = new ArrayList<>();
        // getDeclaredFields returns fields in no guaranteed order and includes private and static
        // ones; each is made accessible so later get calls work.
        Field[] fields = classObject.getDeclaredFields();
        if (fieldNameExcludes == null || fieldNameExcludes.isEmpty()) {
            for (Field field : fields) {
                field.setAccessible(true);
                fieldList.add(field);
            }
        } else {
            for (Field field : fields) {
                field.setAccessible(true);
                String fieldName = field.getName();
                if (!fieldNameExcludes.contains(fieldName)) {
                    fieldList.add(field);
                    fieldNameExcludes.remove(fieldName);
                }
            }
        }
        return fieldList;
    }
    
    /**
     * getFieldListByClass
     * 
     * @param classObject
     * @return List<Field>
     */
    public static List<Field> getFieldListByClass(Class<?> classObject) {
        return Util.getFieldListByClass(classObject, null);
    }
    
    /**
     * Phương thức sinh mã kiểm tra toàn vẹn file dữ liệu.
     * 
     * @param input
     * @return mã kiểm tra toàn vẹn file dữ liệu (MD5)
     */
    public static String getCS(String input, String maBM) {
        String combined = StringUtils.EMPTY;
        String strMa = Util.getMd5Hash(input);
        String strKQ = strMa;
        // maBM is framed with 5s. If it is all digits, each adjacent digit pair (a, b) takes
        // strMa[a, a + 20 - b); the end is at most 29 and never before the start, so slices stay
        // inside the 32-character hex. Example: "12" gives "5125", pairs (5,1), (1,2), (2,5) and
        // slices [5,24), [1,19), [2,17), and the result is the MD5 of those joined.
        maBM = "5" + maBM + "5";
        // A non-numeric maBM, including null, which becomes "5null5", returns the plain MD5 of
        // input; an empty maBM gives "55" and the single slice [5,20).
        if (isNumeric(maBM)) {
            char[] chars = maBM.toCharArray();
            for (int i = 0; i < chars.length - 1; i++) {
                int start = Integer.valueOf(Character.toString(chars[i]));
                int end = start + 20 - Integer.valueOf(Character.toString(chars[i + 1]));
                combined += strMa.substring(start, end);
            }

            strKQ = Util.getMd5Hash(combined);
        }

        return strKQ;
    }

    /**
     * Tính giá trị băm
     * 
     * @param input
     *            chuỗi đầu vào
     * @return giá trị băm
     */
    public static String getMd5Hash(String input) {
        try {

            // Tạo đối tượng MD5
            MessageDigest md = MessageDigest.getInstance(MD5);

            // Băm chuỗi đầu vào
            byte[] messageDigest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            return Hex.encodeHexString(messageDigest);

        } catch (NoSuchAlgorithmException e) {
            throw  new RuntimeException(e);
        }
    }

    /**
     * Kiểm tra xem mã kiểm tra toàn vẹn file dữ liệu có đúng hay ko
     * @param maBM
     * @param input
     * @param hash
     * @return true/false
     */
    public static boolean verifyCS(String maBM, String input, String hash) {
        String hashOfInput = getCS(input, maBM);
        // The comparison ignores case, so uppercase hex matches; a null hash returns false.
        if (hashOfInput.equalsIgnoreCase(hash)) {
            return true;
        }
        return false;
    }
    
    public static boolean isNumeric(final String str) {
        // Character.isDigit accepts any Unicode decimal digit, not only 0-9; signs, spaces and
        // dots make the result false.
        if (str == null || str.length() == 0 ) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }
}
