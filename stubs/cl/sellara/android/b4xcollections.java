// Stand-in for the B4XCollections code module; callers only declare this type.
package cl.sellara.android;

public class b4xcollections {
}
