// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.widget;
public class h4_2 {
  public Object a; public String b; public Object c; public Object d; public java.util.ArrayList<Object> e; public Object f; public Object g;
  public String s(com.velvovik.mediation.Adapter adapter, String network) { return null; }
  public static boolean u(String version, String required) { return true; }
}
