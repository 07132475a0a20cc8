// Stand-in for the ads SDK's internal singleton (obfuscated c.e.b.a.e.a.il2): il2.j.b is the client.
package c.e.b.a.e.a;

public class il2 {

    public static final il2 j = new il2();

    public final zk2 b = new zk2();
}
