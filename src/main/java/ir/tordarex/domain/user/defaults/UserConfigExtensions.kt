/*
 * Exposes a user config's backend inty and inp values after the business-type override from
 * UserDefaultValues.
 */
package ir.tordarex.domain.user.defaults

import ir.tordarex.data.model.entity.UserConfigEntity

fun UserConfigEntity.getUserInty(): Int? =
    UserDefaultValues.getBusinessInty(backendUserInty)

fun UserConfigEntity.getUserInp(): Int? =
    UserDefaultValues.getBusinessInp(backendUserInp)
