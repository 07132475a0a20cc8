// Stand-in for the ads SDK's internal client (obfuscated c.e.b.a.e.a.zk2), passed to fl2 only.
package c.e.b.a.e.a;

public class zk2 {
}
