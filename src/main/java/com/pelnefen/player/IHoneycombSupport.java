package com.pelnefen.player;

/**
 * API 11 起可用的平台功能
 */
public interface IHoneycombSupport {
}
