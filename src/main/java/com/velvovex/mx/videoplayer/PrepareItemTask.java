/*
 * Background task that prepares one playlist item on the controller's player. execute resets the
 * player, reports state 0, waits for the controller's busy flag to clear, and sets the item's path
 * as the data source. callback then starts playback if the player reports prepared, seeking first
 * to any stored resume position. Otherwise it reports state 9 with -1.
 */
package com.velvovex.mx.videoplayer;

class PrepareItemTask extends BackgroundTask
{
    final PlayController owner;
    final PlayableItem target;
    final boolean crossPlay;
    private PlayableItem initialTarget;

    PrepareItemTask(PlayController controller, PlayableItem item, boolean crossPlay)
    {
        owner = controller;
        target = item;
        initialTarget = target;
        this.crossPlay = crossPlay;
    }

    @Override
    public void execute()
        throws InterruptedException
    {
        if(target.equals(initialTarget))
        {
            owner.player.reset();
            owner.changeState(initialTarget, 0);
            int waits = 0;
            // 最多等待约 5 秒
            do
            {
                if(!owner.busy)
                    break;
                waits++;
                Thread.sleep(100L);
                // Polls every 100 ms. At waits = 51, about 5.1 s in, busy is cleared and the next pass
                // exits.
                if(waits > 50)
                    owner.busy = false;
            } while(true);
            owner.player.setDataSource(initialTarget.getPath());
        }
    }

    @Override
    public void callback(Exception exception)
    {
        if(target.equals(initialTarget))
            if(owner.player.isPrepared())
            {
                // The last argument carries crossPlay as 1 or 0.
                owner.dispatchState(initialTarget, 1, crossPlay ? 1 : 0);
                // A resumePosition of zero starts from the beginning. Otherwise startPosition is
                // set to the same point after the seek.
                if(owner.resumePosition != 0)
                {
                    owner.player.seekTo(owner.resumePosition);
                    owner.startPosition = owner.resumePosition;
                }
                owner.player.start();
            } else
            {
                owner.dispatchState(initialTarget, 9, -1);
            }
    }
}
