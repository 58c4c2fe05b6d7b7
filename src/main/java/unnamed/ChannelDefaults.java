/*
 * Holds one shared channel made by the factory with capacity argument zero.
 */
package unnamed;

/**
 * Not meant to be instantiated; only the static field below is used.
 */
public abstract class ChannelDefaults {
    public static final RendezvousChannel RENDEZVOUS_CHANNEL = ChannelFactory.create(0);
}
