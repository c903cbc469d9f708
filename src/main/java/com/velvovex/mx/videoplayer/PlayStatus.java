/*
 * Holds a play state code (0 idle, 1 playing, 2 paused) plus separate done and pinned flags; done
 * can only be set, and pinned is switched by the seek bar around a drag.
 */
package com.velvovex.mx.videoplayer;

public class PlayStatus
{
  private int state;
  private boolean done = false;
  private boolean pinned = false;

  /**
   * Any int is accepted; a value outside 0 to 2 makes all three state checks false.
   */
  public PlayStatus(int state)
  {
    this.state = state;
  }

  public void setIdle()
  {
    state = 0;
  }

  public void setPlaying()
  {
    state = 1;
  }

  public void setPaused()
  {
    state = 2;
  }

  public void markDone()
  {
    done = true;
  }

  public boolean isIdle()
  {
    return state == 0;
  }

  public boolean isPlaying()
  {
    return state == 1;
  }

  public boolean isPaused()
  {
    return state == 2;
  }

  public boolean isDone()
  {
    return done;
  }

  public boolean isPinned()
  {
    return pinned;
  }

  public void setPinned(boolean pinned)
  {
    this.pinned = pinned;
  }

  @Override
  public String toString()
  {
    return Integer.toString(state);
  }
}
