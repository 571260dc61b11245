// Stand-in for AndroidX internals under decompiler names: called members only.
package androidx.appcompat.app;
public class t0_2 implements Runnable { public t0_2(int kind, Object a, Object b) {} public void run() {} }
