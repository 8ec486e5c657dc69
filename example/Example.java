import vn.com.ralsanix.util.Util;

/**
 * Example: what the library makes of a text and a form code.
 * Usage: java -cp ... example/Example.java "Báo cáo tháng 5" 123
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // Both arguments are required; running with fewer than two throws
        // ArrayIndexOutOfBoundsException.
        String text = args[0];
        String maBM = args[1];
        String fileName = Util.convertNewFileName(text);
        String cs = Util.getCS(text, maBM);
        System.out.println("File name:      " + fileName);
        System.out.println("SHA-256:        " + Util.encryptSHA256(text));
        System.out.println("Integrity code: " + cs);
        // verifyCS takes the form code first and the text second, the reverse of getCS.
        System.out.println("verifyCS:       " + Util.verifyCS(maBM, text, cs));
        System.out.println("Export name:    " + Util.getTemplateNameForExport(fileName, "xlsx"));
    }
}
