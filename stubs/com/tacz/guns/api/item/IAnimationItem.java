// Stand-in for TACZ: marker for animated items; not the real code.
package com.tacz.guns.api.item;
public interface IAnimationItem {}
