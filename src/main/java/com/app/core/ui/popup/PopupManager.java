/*
 * Singleton that tracks the popups of one screen. addPopup creates, initializes and attaches a
 * popup; showPopup raises and opens the first popup of a class, and hidePopup closes it. Open
 * popups are kept in insertion order, and the last one shown becomes the top popup that back keys
 * close. setScreen must come before addPopup, and it forgets earlier popups without detaching them
 * from the old stage.
 */
package com.app.core.ui.popup;

import com.app.core.screen.AbstractScreen;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PopupManager {
  private static PopupManager instance;
  private AbstractScreen screen;
  private List<Popup> popups = new ArrayList<>();
  private Set<Popup> openPopups = new LinkedHashSet<>();
  private Popup topPopup;

  public final void setScreen(AbstractScreen screen) {
    this.screen = screen;
    popups.clear();
    openPopups.clear();
  }

  @SuppressWarnings("unchecked")
  public final <T extends AbstractScreen> T getScreen() {
    //noinspection unchecked
    return (T) screen;
  }

  public static PopupManager getInstance() {
    if (instance == null)
      instance = new PopupManager();
    return instance;
  }

  public final void addPopup(PopupType type, Object... args) {
    Popup popup = type.create();
    popup.init();
    // With no screen set this throws NullPointerException.
    screen.addActor(popup);
    popups.add(popup);
  }

  public final <TPopup extends Popup> void showPopup(Class<TPopup> popupClass, Object... args) {
    for (Popup popup : popups) {
      if (popupClass.isInstance(popup)) {
        // The popup is placed one above the highest open z index, with a floor of 3. Open popups
        // at 3 and 5 put the shown one at 6.
        int zIndex = 2;

        for (Popup openPopup : openPopups)
          zIndex = zIndex < openPopup.getZIndex() ? openPopup.getZIndex() : zIndex;

        popup.setZIndex(zIndex + 1);
        popup.setArgs(args);
        popup.show();
        openPopups.add(popup);
        topPopup = popup;

        break;
      }
    }
  }

  public final <TPopup extends Popup> void hidePopup(Class<TPopup> popupClass) {
    for (Popup popup : popups) {
      if (popupClass.isInstance(popup)) {
        // Moved to z index 1, below the open popups.
        popup.setZIndex(1);
        popup.hide();
        openPopups.remove(popup);

        // The new top is the popup still open that was first opened last, the final element in
        // insertion order.
        if (openPopups.size() > 0)
          topPopup = (Popup) openPopups.toArray()[openPopups.size() - 1];
        else
          topPopup = null;

        break;
      }
    }
  }

  public final boolean hideTopPopup() {
    if (topPopup != null) {
      // hidePopup picks the first registered popup of this exact class or a subclass, which is the
      // top popup unless several share that class.
      hidePopup(topPopup.getClass());
      return true;
    }

    return false;
  }
}
