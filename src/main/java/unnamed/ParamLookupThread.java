/*
 * Runs resolveParamNames off the event thread; setMembers starts it at minimum priority.
 */
package unnamed;

class ParamLookupThread extends Thread {
    final ArgumentsDialog owner;

    ParamLookupThread(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.resolveParamNames();
    } //end run
}
