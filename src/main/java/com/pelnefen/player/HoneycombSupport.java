/*
 * Empty implementation of IHoneycombSupport that adds no members.
 */
package com.pelnefen.player;

public class HoneycombSupport implements IHoneycombSupport {
}
