/*
 * Checks AnswerFormatter's input rules: typed text and comments are refused when they contain
 * markup characters, a mobile number needs ten digits with an accepted leading digit, and answers
 * are trimmed, with null becoming empty, alongside a numeric check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnswerFormatterTest {

    @Test
    public void typedTextIsRefusedOnlyWithMarkup() {
        assertTrue(AnswerFormatter.isValidText("Ravi Kumar, Pune (HQ) - 2nd floor"));
        assertFalse(AnswerFormatter.isValidText("<script>alert(1)</script>"));
        // A lone > is enough to refuse a comment; this call goes through the INSTANCE field.
        assertFalse(AnswerFormatter.INSTANCE.isValidComment("reject >"));
    }

    @Test
    public void mobileNeedsTenDigitsFromSevenToNine() {
        assertTrue(AnswerFormatter.isValidMobile("9876543210"));
        assertFalse(AnswerFormatter.isValidMobile("5876543210"));
        assertFalse(AnswerFormatter.isValidMobile("987654321"));
    }

    @Test
    public void answersAreSentTrimmedAndNumbersChecked() {
        assertEquals("42", AnswerFormatter.formatter.format("  42 "));
        assertEquals("", AnswerFormatter.formatter.format(null));
        assertTrue(AnswerFormatter.isNumeric("-3.5"));
        // A comma as decimal separator is not numeric, while a leading sign and a dot are.
        assertFalse(AnswerFormatter.isNumeric("3,5"));
    }
}
