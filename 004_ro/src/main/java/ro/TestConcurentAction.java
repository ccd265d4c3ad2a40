/*
 * Sleeps twenty seconds inside the action, then redirects to the show-incidente action.
 */
package ro;

import ro.melsatia.common.action.AbstractMigrationAction;

public class TestConcurentAction extends AbstractMigrationAction {
  protected void actionPerformed() throws Exception {
    Thread.sleep(20000);
    redirectTo("show-incidente");
  }
}
