#!/usr/bin/env bash
# Runs Debian's aapt: R for the app, its module packages and the support libraries, and the resource apk Robolectric reads.
# usage: aapt.sh <top> <target>
set -euo pipefail
top=$1; out=$2
own="com.lordera.qichechaoren.framework com.lordera.qichechaoren.store com.lordera.qichechaoren.user
com.lordera.qichechaoren.maintenance com.lordera.qichechaoren.goodsmodule com.lordera.qichechaoren.guide
com.lordera.qichechaoren.order com.lordera.qichechaoren.evaluate com.lordera.qichechaoren.car
com.lordera.qichechaoren.illegal com.lordera.qichechaoren.refuel com.evvatro.selectimage com.evvatro.weex
com.lordera.weex com.netease.nim.uikit cn.galtedor.multicolumnspickerlib cn.lanbedex.widget.doublelevelview"
res=(-S "$top/src/main/res"); pkgs=$(echo $own)
for d in "$top"/target/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs $p"
done
assets=(); [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
mkdir -p "$out/generated-sources/r"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(echo $pkgs | tr ' ' ':')" >"$out/aapt.log" 2>&1; then
  cat "$out/aapt.log" >&2
  echo "aapt failed: see $out/aapt.log" >&2
  exit 1
fi
