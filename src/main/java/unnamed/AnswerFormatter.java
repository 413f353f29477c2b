package unnamed;

import java.util.regex.Pattern;

/**
 * Checks the text that users type into forms, searches, comments and written answers, and
 * puts answers in the form that is sent. Java callers reach it as AnswerFormatter.INSTANCE or
 * AnswerFormatter.Companion as well as directly.
 */
public final class AnswerFormatter {

    public static final AnswerFormatter INSTANCE = new AnswerFormatter();
    public static final AnswerFormatter Companion = INSTANCE;

    /** An answer as it is sent: without the spaces around it, empty for none. */
    public static final Formatter formatter = new Formatter();

    public static final class Formatter {
        private Formatter() {
        }

        public String format(String answer) {
            return answer == null ? "" : answer.trim();
        }
    }

    // Markup characters: typed text must not carry tags or scripts into the pages that show it.
    private static final Pattern MARKUP = Pattern.compile("[<>]");
    private static final Pattern MOBILE = Pattern.compile("[789]\\d{9}");
    private static final Pattern NUMBER = Pattern.compile("[-+]?\\d+(\\.\\d+)?");

    private AnswerFormatter() {
    }

    /** Text is valid when it holds no markup character; empty text is valid. */
    public static boolean isValidText(String text) {
        return text == null || !MARKUP.matcher(text).find();
    }

    /** A phone number: 7 to 15 digits, optionally after a "+". */
    public static boolean isValidPhone(String text) {
        return text != null && text.trim().matches("\\+?[0-9]{7,15}");
    }

    public static boolean isValid(String text) {
        return isValidText(text);
    }

    public static boolean isValidInput(String text) {
        return isValidText(text);
    }

    public static boolean isValidComment(String text) {
        return isValidText(text);
    }

    /** Ten digits starting with 7, 8 or 9, the rule that the forms' mobile messages give. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isNumeric(String value) {
        return value != null && NUMBER.matcher(value.trim()).matches();
    }
}
