package net.dratetor.ebase.fcg.ui.panels;

import javax.swing.JList;

import net.dratetor.ebase.fcg.util.Assert;

// 一个排序后的列表,需要排序的列表需要直接传入SortedListModel 的JList
public class FcgSortedList {

  /**
   * Both lists must use a SortedListModel; move and moveAll cast the models and throw
   * ClassCastException otherwise.
   */
  private final JList src, dest;

  public FcgSortedList(JList pSrc, JList pDest) {
    Assert.notNull(pSrc);
    Assert.notNull(pDest);
    src = pSrc;
    dest = pDest;
  }

  public void moveSelected2Rigth() {
    move(src, dest);
  }

  public void moveSelected2Left() {
    move(dest, src);
  }

  public void moveAll2Rigth() {
    moveAll(src, dest);
  }

  public void moveAll2Left() {
    moveAll(dest, src);
  }

  /**
   * Each selected value is removed from pSrc's model and then added to pDes's model. An empty
   * selection moves nothing.
   */
  private void move(JList pSrc, JList pDes) {
    Object[] os = pSrc.getSelectedValues();
    if (os == null)
      return;

    int index = pSrc.getSelectedIndex();
    for (int i = 0; i < os.length; i++) {

      index = pSrc.getLastVisibleIndex();
      // delete the value from the list
      ( (SortedListModel)pSrc.getModel()).removeElement(os[i]);
      // add the value to the destination list
      ( (SortedListModel)pDes.getModel()).addElement(os[i]);

    }

  }

  private void moveAll(JList pSrc, JList pDes) {
    // Loops over an array taken before any removal, so removing from the source model inside the
    // loop does not skip elements.
    Object[] os = ( (SortedListModel)pSrc.getModel()).toArray();
    if (os == null)
      return;
    for (int i = 0; i < os.length; i++) {

      // delete the value from the list
      ( (SortedListModel)pSrc.getModel()).removeElement(os[i]);
      // add the value to the destination list
      ( (SortedListModel)pDes.getModel()).addElement(os[i]);

    }
  }

}
