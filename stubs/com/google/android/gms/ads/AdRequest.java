// Stand-in for the ads SDK's AdRequest; carries nothing. c.e.b.a.a.e_2 (the obfuscated name) extends it.
package com.google.android.gms.ads;

public class AdRequest {
}
