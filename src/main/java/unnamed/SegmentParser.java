/*
 * Reads one object from an o64 reader into an fp7, matching each key against NAMES by position.
 * Keys s, e and o are parsed with z8.f, nm as a string, m into type and hd as a boolean; unknown
 * keys are skipped with w0. Keys that never appear stay null, and hidden stays false.
 */
package unnamed;

import java.io.EOFException;

public abstract class SegmentParser {

  public static final o64.a NAMES = o64.a.a("s", "e", "o", "nm", "m", "hd");

  public static fp7 parse(o64 reader, sj4 composition) throws EOFException, s54 {
    String name = null;
    fp7.a type = null;
    i8 start = null;
    i8 end = null;
    i8 offset = null;
    boolean hidden = false;

    while (reader.h()) {
      // u0 returns the key's index in NAMES, so reordering NAMES requires reordering these cases.
      switch (reader.u0(NAMES)) {
        case 0:
          start = z8.f(reader, composition, false);
          break;
        case 1:
          end = z8.f(reader, composition, false);
          break;
        case 2:
          offset = z8.f(reader, composition, false);
          break;
        case 3:
          name = reader.n0();
          break;
        case 4:
          type = type.e(reader.Y());
          break;
        case 5:
          hidden = reader.i();
          break;
        default:
          reader.w0();
      }
    }

    return new fp7(name, type, start, end, offset, hidden);
  }
}
