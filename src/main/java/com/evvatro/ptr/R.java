package com.evvatro.ptr;

/**
 * 资源引用类
 */

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int ptr_content = 2130969177;
    public static final int ptr_duration_to_close = 2130969178;
    public static final int ptr_duration_to_close_header_or_footer = 2130969179;
    public static final int ptr_footer = 2130969180;
    public static final int ptr_header = 2130969181;
    public static final int ptr_keep_header_when_refresh = 2130969182;
    public static final int ptr_load_rotate_ani_time = 2130969183;
    public static final int ptr_ratio_of_footer_height_to_load = 2130969184;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130969185;
    public static final int ptr_resistance = 2130969186;
    public static final int ptr_update_rotate_ani_time = 2130969187;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] PtrClassicFooter;
    public static final int PtrClassicFooter_ptr_load_rotate_ani_time;
    public static final int[] PtrClassicHeader;
    public static final int PtrClassicHeader_ptr_update_rotate_ani_time = 0;
    public static final int[] PtrFrameLayout;
    public static final int PtrFrameLayout_ptr_content;
    public static final int PtrFrameLayout_ptr_duration_to_close;
    public static final int PtrFrameLayout_ptr_duration_to_close_header_or_footer;
    public static final int PtrFrameLayout_ptr_footer;
    public static final int PtrFrameLayout_ptr_header;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh;
    public static final int PtrFrameLayout_ptr_ratio_of_footer_height_to_load;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh;
    public static final int PtrFrameLayout_ptr_resistance;

    static {
      PtrClassicFooter_ptr_load_rotate_ani_time = 0;
      PtrFrameLayout_ptr_content = 0;
      PtrFrameLayout_ptr_duration_to_close = 1;
      PtrFrameLayout_ptr_duration_to_close_header_or_footer = 2;
      PtrFrameLayout_ptr_footer = 3;
      PtrFrameLayout_ptr_header = 4;
      PtrFrameLayout_ptr_keep_header_when_refresh = 5;
      PtrFrameLayout_ptr_ratio_of_footer_height_to_load = 6;
      PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 7;
      PtrFrameLayout_ptr_resistance = 8;
      PtrClassicFooter = new int[] {
        2130969183
      };
      PtrClassicHeader = new int[] {
        2130969187
      };
      PtrFrameLayout = new int[] {
        2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
        2130969184, 2130969185, 2130969186
      };
    }
  }

  public static final class layout {
    private layout() {}

    public static final int ptr_classic_default_header;

    static {
      ptr_classic_default_header = 2131493523;
    }
  }

  public static final class id {
    private id() {}

    public static final int ptr_classic_header_rotate_view;
    public static final int ptr_classic_header_rotate_view_header_last_update;
    public static final int ptr_classic_header_rotate_view_header_text = 2131297919;
    public static final int ptr_classic_header_rotate_view_header_title;
    public static final int ptr_classic_header_rotate_view_progressbar;

    static {
      ptr_classic_header_rotate_view = 2131297917;
      ptr_classic_header_rotate_view_header_last_update = 2131297918;
      ptr_classic_header_rotate_view_header_title = 2131297920;
      ptr_classic_header_rotate_view_progressbar = 2131297921;
    }
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ptr_rotate_arrow = 2131623954;
  }

  public static final class string {
    private string() {}

    public static final int cube_ptr_hours_ago;
    public static final int cube_ptr_last_update;
    public static final int cube_ptr_load_complete;
    public static final int cube_ptr_loading;
    public static final int cube_ptr_minutes_ago;
    public static final int cube_ptr_pull_down;
    public static final int cube_ptr_pull_down_to_refresh = 2131755213;
    public static final int cube_ptr_pull_up;
    public static final int cube_ptr_pull_up_to_load;
    public static final int cube_ptr_refresh_complete = 2131755216;
    public static final int cube_ptr_refreshing = 2131755217;
    public static final int cube_ptr_release_to_load;
    public static final int cube_ptr_release_to_refresh = 2131755219;
    public static final int cube_ptr_seconds_ago;

    static {
      cube_ptr_hours_ago = 2131755207;
      cube_ptr_last_update = 2131755208;
      cube_ptr_load_complete = 2131755209;
      cube_ptr_loading = 2131755210;
      cube_ptr_minutes_ago = 2131755211;
      cube_ptr_pull_down = 2131755212;
      cube_ptr_pull_up = 2131755214;
      cube_ptr_pull_up_to_load = 2131755215;
      cube_ptr_release_to_load = 2131755218;
      cube_ptr_seconds_ago = 2131755220;
    }
  }
}
