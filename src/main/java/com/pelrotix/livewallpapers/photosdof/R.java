package com.pelrotix.livewallpapers.photosdof;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class raw {
		public static final int bumpmap_material_fragment = 2131034119;
		public static final int bumpmap_phong_material = 2131034120;
		public static final int color_picker_material_fragment = 2131034130;
		public static final int color_picker_material_vertex = 2131034131;
		public static final int cube_map_material_fragment = 2131034134;
		public static final int cube_map_material_vertex = 2131034135;
		public static final int diffuse_material_fragment = 2131034136;
		public static final int diffuse_material_vertex = 2131034137;
		public static final int gouraud_material_fragment = 2131034153;
		public static final int gouraud_material_vertex = 2131034154;
		public static final int masked_material_fragment = 2131034169;
		public static final int masked_material_vertex = 2131034170;
		public static final int particle_material_fragment = 2131034172;
		public static final int particle_material_vertex = 2131034173;
		public static final int phong_material_fragment = 2131034174;
		public static final int phong_material_vertex = 2131034175;
		public static final int simple_alpha_material_fragment = 2131034181;
		public static final int simple_material_fragment = 2131034182;
		public static final int simple_material_vertex = 2131034183;
		public static final int skybox_material_fragment = 2131034184;
		public static final int skybox_material_vertex = 2131034185;
		public static final int specular_mask_material_fragment = 2131034186;
		public static final int sphere_material_fragment = 2131034190;
		public static final int sphere_material_vertex = 2131034191;
		public static final int toon_material_fragment = 2131034195;
		public static final int video_material_fragment = 2131034209;
		public static final int video_material_vertex = 2131034210;
	}
}
