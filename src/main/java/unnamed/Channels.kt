/*
 * Lets Java create a kotlinx channel through ChannelFactory.create; RendezvousChannel hands every
 * channel operation to a Channel of the given capacity.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

/** A coroutine channel of the given capacity; capacity 0 makes each send wait for its receiver. */
class RendezvousChannel(capacity: Int) : Channel<Any?> by Channel(capacity)

object ChannelFactory {
  @JvmStatic
  fun create(capacity: Int) = RendezvousChannel(capacity)
}
