// Stand-in for the ad mediation core callback interfaces (decompiler names): called members only.
// Stand-in for library internals (decompiler names): called members only.
package h3;
public interface d_2 extends a_2 { void f(f_2 ad); }
