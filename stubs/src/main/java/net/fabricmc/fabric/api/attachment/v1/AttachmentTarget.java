/* Stand-in for Fabric API's AttachmentTarget: the attachment calls that game objects (entities) answer; the values live in each AttachmentType. */
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {
    default <A> A getAttached(AttachmentType<A> type) {
        synchronized (type.values) {
            return type.values.get(this);
        }
    }

    default <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        A value = getAttached(type);
        return value != null ? value : defaultValue;
    }

    /** Sets the value and returns the one it replaced; setting null removes it. */
    default <A> A setAttached(AttachmentType<A> type, A value) {
        synchronized (type.values) {
            return value == null ? type.values.remove(this) : type.values.put(this, value);
        }
    }

    /** Removes the value and returns it. */
    default <A> A removeAttached(AttachmentType<A> type) {
        return setAttached(type, null);
    }
}
