/*
 * Enumerates fixed locations, each with a numeric id, a short and a display name, a map point, a
 * boundary polygon of LatLng vertices and drawable and color resource ids. Callers that hold only
 * a number resolve it through byId. byId looks the number up in a map built once from every entry
 * and returns UNKNOWN for any id that is absent.
 */
package lanmevo.zozhcard.model

import com.google.android.gms.maps.model.LatLng
import lanmevo.zozhcard.R

enum class GLK(val id: Int,
               val simpleName: String,
               val displayName: String,
               val location: LatLng,
               val polygon: List<LatLng>,
               val accountImage: Int,
               val mainColorRes: Int,
               val mainLightColorRes: Int,
               val mainTransparentColorRes: Int) {
    /**
     * Each polygon is a closed list of vertices; consecutive points, and then the last back to the
     * first, form the edges.
     */
    UKTUS(1, "uktus", "ГЛК «Уктус»", LatLng(56.774288, 60.645795),
        listOf(
            LatLng(56.771001, 60.638878),
            LatLng(56.772092, 60.639806),
            LatLng(56.772867, 60.640815),
            LatLng(56.773157, 60.640609),
            LatLng(56.773568, 60.639947),
            LatLng(56.774662, 60.641172),
            LatLng(56.775334, 60.642255),
            LatLng(56.775690, 60.643141),
            LatLng(56.773847, 60.649402),
            LatLng(56.770303, 60.650538),
            LatLng(56.769360, 60.650087),
            LatLng(56.768089, 60.647968),
            LatLng(56.770630, 60.640494)
        ), R.drawable.zozh_card_uktus, R.color.color_main_u, R.color.color_main_u_light, R.color.color_main_u_tracker_polygon),
    EZH(2, "ezh", "ГЛК «Гора Ежовая»", LatLng(57.448819, 59.951018),
        listOf(
            LatLng(57.455653, 59.948484),
            LatLng(57.454903, 59.955492),
            LatLng(57.454972, 59.960234),
            LatLng(57.452393, 59.966457),
            LatLng(57.450600, 59.969268),
            LatLng(57.448830, 59.968710),
            LatLng(57.447268, 59.967122),
            LatLng(57.446389, 59.966607),
            LatLng(57.445429, 59.965620),
            LatLng(57.444735, 59.964461),
            LatLng(57.445915, 59.956672),
            LatLng(57.445001, 59.953743),
            LatLng(57.444926, 59.950318),
            LatLng(57.447088, 59.948803),
            LatLng(57.448909, 59.948023),
            LatLng(57.452011, 59.946973)
        ), R.drawable.zozh_card_ezh, R.color.color_main_e, R.color.color_main_e_light, R.color.color_main_e_tracker_polygon),
    /**
     * UNKNOWN has id 0, so byId(0) resolves here too. Its polygon is empty and its point is (0,
     * 0). It reuses EZH's image and colors, so any code that uses the resources always gets a
     * valid id.
     */
    UNKNOWN(0, "", "ГЛК не определен", LatLng(0.0, 0.0), listOf(), R.drawable.zozh_card_ezh, R.color.color_main_e, R.color.color_main_e_light, R.color.color_main_e_tracker_polygon);

    companion object {
        /**
         * associateBy keeps the last entry for a repeated id. The current ids 1, 2 and 0 are
         * distinct, so each entry is reachable.
         */
        private val glkById: Map<Int, GLK> = enumValues<GLK>().associateBy { it.id }

        fun byId(id: Int): GLK {
            // For example, byId(2) returns EZH, while byId(3) or byId(-1) returns UNKNOWN rather
            // than null.
            return glkById[id] ?: UNKNOWN
        }
    }
}
