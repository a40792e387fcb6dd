/*
 * Runs the owner's search on its own thread, using the filter field's text in lower case.
 */
package unnamed;

class FileSearchThread extends Thread {
  
  final SearchButtonListener owner;




  FileSearchThread(SearchButtonListener owner) {
    this.owner = owner;
  }




  @Override
  public void run() {
    owner.owner.searchAll(owner.owner.filterField.getText().toLowerCase());
  }
  
}
