/*
 * Keeps the playing list in a CopyOnWriteArrayList together with a current position. It answers
 * current, next and previous lookups and moves the position with optional wrap-around. The
 * position is a static field, so every Playlist instance shares it. Out-of-range positions make
 * lookups return null instead of throwing.
 */
package com.velvovex.mx.videoplayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Playlist implements PlaylistSource {
    private static int currentIndex = 0;
    private List<PlayableItem> items = new CopyOnWriteArrayList<>();

    public synchronized void setPlaylist(List<? extends PlayableItem> items, PlayableItem item) {
        // List.equals compares element by element, so an equal list only reselects the item. An
        // empty current list is always replaced.
        if (this.items.size() <= 0 || !this.items.equals(items)) {
            this.items.clear();
            this.items.addAll(items);
            selectItem(item);
        } else {
            selectItem(item);
        }
    }

    @Override
    public synchronized void setPlaylist(List<? extends PlayableItem> items) {
        // The first item becomes current; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        setPlaylist(items, items.get(0));
    }

    @Override
    public synchronized void selectCurrent(PlayableItem item) {
        selectItem(item);
    }

    @Override
    public PlayableItem getCurrent() {
        if (isValidIndex(currentIndex)) {
            return this.items.get(currentIndex);
        }
        return null;
    }

    private boolean isValidIndex(int index) {
        return index >= 0 && index < this.items.size();
    }

    public PlayableItem getNext() {
        int index = nextIndex(true);
        if (isValidIndex(index)) {
            return this.items.get(index);
        }
        return null;
    }

    public PlayableItem getPrevious() {
        int index = previousIndex(true);
        if (isValidIndex(index)) {
            return this.items.get(index);
        }
        return null;
    }

    @Override
    public PlayableItem advance(boolean forward) {
        // The flag chooses wrap-around, not direction. With three items at index 2, advance(true)
        // moves to 0 and advance(false) stays at 2.
        currentIndex = nextIndex(forward);
        if (isValidIndex(currentIndex)) {
            return this.items.get(currentIndex);
        }
        return null;
    }

    @Override
    public PlayableItem findItem(String id) {
        for (PlayableItem item : this.items) {
            // Compares the given string with each item's name; the first match wins.
            if (item.getName().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean isShuffleEnabled() {
        return false;
    }

    public boolean hasNext() {
        // On an empty list this is 0 != -1, which is true.
        return currentIndex != this.items.size() - 1;
    }

    public void selectItem(PlayableItem item) {
        // indexOf uses equals; an item not in the list selects index 0.
        currentIndex = this.items.indexOf(item);
        currentIndex = currentIndex != -1 ? currentIndex : 0;
    }

    public int getIndex() {
        return currentIndex;
    }

    public void clear() {
        this.items.clear();
        currentIndex = 0;
    }

    // When infinite, the index wraps around at the end of the list
    private int nextIndex(boolean infinite) {
        if (infinite) {
            return currentIndex < this.items.size() - 1 ? currentIndex + 1 : 0;
        } else {
            // On an empty list this yields -1, so advance(false) leaves the position at -1 until
            // selectItem or clear is called.
            return currentIndex < this.items.size() - 1 ? currentIndex + 1 : this.items.size() - 1;
        }
    }

    private int previousIndex(boolean infinite) {
        if (infinite) {
            // With three items, index 0 wraps to 2 in infinite mode and stays at 0 otherwise.
            return currentIndex > 0 ? currentIndex - 1 : this.items.size() - 1;
        } else {
            return currentIndex > 0 ? currentIndex - 1 : 0;
        }
    }
}
