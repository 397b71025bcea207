/*
 * Two queue orders: first in first out, or last in first out.
 */
package app.config;

public enum QueueOrder {
    FIFO, LIFO
}
