// Stand-in for the B4A runtime's IOnActivityResult: receives the result of BA.startActivityForResult.
package anywheresoftware.b4a;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, android.content.Intent data);
}
