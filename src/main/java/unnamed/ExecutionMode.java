/*
 * Two execution modes, foreground and background, each holding an integer code.
 */
package unnamed;

public enum ExecutionMode {
  FOREGROUND(0),
  BACKGROUND(1);

  private int value;
  private ExecutionMode(int value) {
    this.value = value;
  }

}
