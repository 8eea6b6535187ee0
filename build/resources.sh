#!/usr/bin/env bash
# Android build step run by Maven (generate-sources): puts the unpacked .aar libraries' classes into
# target/classes, compiles the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ (binary resources for Robolectric) with the fonts as assets, and writes the
# libraries' R classes. The app's own R.java is the committed one; public.xml keeps its ids, and
# swap_types.py the anim type id that this aapt reserves for attr.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}"
    if [ ! -d "$aar" ]; then
        unzip -qo "$file" -d "$aar"
        # Debian's aapt knows <item type="id"> but not the newer <id> tag.
        find "$aar" -path '*/res/values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")

# The font list (FontAdapter) loads assets/fonts/font_st_N.ttf: copies of Debian's DejaVu fonts.
mkdir -p "$target/assets/fonts"
fonts=(/usr/share/fonts/truetype/dejavu/DejaVu{Sans,Sans-Bold,Serif,Serif-Bold,SansMono,SansMono-Bold}.ttf)
n=0
for name in $(grep -o 'font_st_[0-9]*\.ttf' src/main/java/com/evmelor/t/shirt/design/photo/evmelor_fontadapter/FontAdapter.java); do
    cp -u "${fonts[n % ${#fonts[@]}]}" "$target/assets/fonts/$name"
    n=$((n + 1))
done

rm -rf "$target/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$target/assets" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
python3 build/swap_types.py "$target/resources.ap_" "$target/generated-sources/r"
# The app's R is src/main/java/.../R.java; aapt's copy of it is not compiled.
rm -f "$target/generated-sources/r/com/evmelor/t/shirt/design/photo/R.java"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$target/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.evmelor.t.shirt.design.photo
PROPS
