package com.media.hindinewstv.hindinewstv;

/**
 * One entry of TVHelper's filtered list.
 */
public class Details {
}
