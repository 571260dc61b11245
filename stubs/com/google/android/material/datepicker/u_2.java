// Stand-in for Material Components internals (decompiler names): called members only.
package com.google.android.material.datepicker;
import android.widget.Button;
import android.widget.CheckBox;
public class u_2 {
    public Button C; public CheckBox A; public int p;
    public Selection b() { return null; }
    public void f(CheckBox toggle) {}
    public void e() {}
    public interface Selection { boolean t(); }
}
