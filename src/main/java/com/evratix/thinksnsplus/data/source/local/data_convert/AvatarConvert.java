/*
 * Binds BaseConvert to Avatar so that greenDAO can store an Avatar property as JSON text.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.evratix.baseproject.base.Avatar;

public class AvatarConvert extends BaseConvert<Avatar> {
    public AvatarConvert() {
        super(Avatar.class);
    }
}
