/*
 * Integer division and base-2 logarithm, rounded by a RoundingMode rather than plain truncation.
 * Each method starts from a truncated or floor result and then decides per mode whether to move
 * one step; for UNNECESSARY, MathChecks is given the exactness test.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class IntRoundingMath {
  public static int divideRounded(int i, int j, RoundingMode roundingMode) {
    // A null mode fails with NullPointerException here, before the zero-divisor check.
    roundingMode.getClass();
    if (j == 0) {
      throw new ArithmeticException("/ by zero");
    }
    int quotient = i / j;
    int remainder = i - (j * quotient);
    // Truncating division leaves a nonzero remainder only when the result is inexact; for example,
    // i=-7 and j=2 give quotient -3, remainder -1 and signum -1, so FLOOR returns -4.
    if (remainder != 0) {
      // +1 or -1 depending on the sign of the exact result
      int signum = ((i ^ j) >> 31) | 1;
      boolean increment;
      switch (roundingMode) {
        case UNNECESSARY:
          MathChecks.checkRoundingUnnecessary(false);
          return quotient;
        case DOWN:
          increment = false;
          break;
        case FLOOR:
          increment = signum < 0;
          break;
        case UP:
          increment = true;
          break;
        case CEILING:
          increment = signum > 0;
          break;
        case HALF_DOWN:
        case HALF_UP:
        case HALF_EVEN: {
          int absRemainder = Math.abs(remainder);
          // The sign of absRemainder minus its gap to |j| compares the remainder with half the
          // divisor without doubling it; for -7/2 this is 1-1=0, a tie, so HALF_EVEN steps from
          // the odd -3 to -4.
          int cmpRemToHalf = absRemainder - (Math.abs(j) - absRemainder);
          if (cmpRemToHalf == 0) {
            increment = roundingMode == RoundingMode.HALF_UP
                || (roundingMode == RoundingMode.HALF_EVEN && (quotient & 1) != 0);
          } else {
            increment = cmpRemToHalf > 0;
          }
          break;
        }
        default:
          throw new AssertionError();
      }
      if (increment) {
        return quotient + signum;
      }
      return quotient;
    }
    return quotient;
  }

  public static int log2Rounded(int i, RoundingMode roundingMode) {
    if (i > 0) {
      switch (roundingMode) {
        case UNNECESSARY:
          // The product is zero only for powers of two, the only inputs with an exact log.
          MathChecks.checkRoundingUnnecessary((i & (i + -1)) == 0);
          return 31 - Integer.numberOfLeadingZeros(i);
        case DOWN:
        case FLOOR:
          return 31 - Integer.numberOfLeadingZeros(i);
        case UP:
        case CEILING:
          // The ceiling comes from i-1: i=8 gives 32-29=3 and i=9 gives 32-28=4.
          return 32 - Integer.numberOfLeadingZeros(i - 1);
        case HALF_DOWN:
        case HALF_UP:
        case HALF_EVEN:
          int numberOfLeadingZeros = Integer.numberOfLeadingZeros(i);
          return (((-1257966797 >>> numberOfLeadingZeros) - i) >>> 31) + (31 - numberOfLeadingZeros);
        default:
          throw new AssertionError();
      }
    } else {
      throw new IllegalArgumentException("x (0) must be > 0");
    }
  }
}
