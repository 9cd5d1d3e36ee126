/*
 * Data-free event AdManager posts when a full-screen ad flow ends.
 */
package magic.nkodq.deng.ad;

public class AdCloseEvent {
}
