// Stand-in for Material Components internals (decompiler names): called members only.
package com.google.android.material.textfield; public class i_2 { public void u() {} }
