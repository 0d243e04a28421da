// The app helper module under the name some callers use.
package cl.sellara.android;

public class apputils extends xc {
}
