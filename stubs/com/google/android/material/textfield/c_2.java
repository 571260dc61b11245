// Stand-in for Material Components internals (decompiler names): called members only.
package com.google.android.material.textfield; import android.widget.EditText; public class c_2 { public EditText i; public void q() {} }
