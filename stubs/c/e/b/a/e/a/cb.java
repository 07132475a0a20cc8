// Stand-in for the ads SDK's mediation adapter creator (obfuscated c.e.b.a.e.a.cb), passed to fl2 only.
package c.e.b.a.e.a;

public class cb {
}
