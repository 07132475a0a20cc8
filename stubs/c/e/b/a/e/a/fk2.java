// Stand-in for the ads SDK's internal wrapper of an AdListener (obfuscated c.e.b.a.e.a.fk2).
package c.e.b.a.e.a;

import c.e.b.a.a.c_2;

public class fk2 {

    public fk2(c_2 listener) {
    }
}
