// Stand-in for the DateUtils library's module: only a field type, so no members.
package b4j.example;

public class dateutils {
}
