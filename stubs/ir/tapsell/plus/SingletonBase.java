// Stand-in for a library singleton's base class (outside code; not available here).
package ir.tapsell.plus;

public class SingletonBase {
}
