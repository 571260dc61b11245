// Stand-in for Material Components internals (decompiler names): called members only.
package com.google.android.material.textfield; import android.widget.EditText; public class s_2 { public EditText f; public void q() {} }
