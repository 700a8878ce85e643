/*
 * Single-method callback contract that takes an integer result code.
 */
package nav.result;

public interface ComplimentaryUpgradeActions
{
    void setResultAndFinish(int result);
}
