#!/usr/bin/env python3
"""Gives the app's anim resources R.java's type id 0x01.

Debian's aapt must put attr at type 0x01, but the committed R.java has anim there (and attr free at
0x03). public.xml puts anim at 0x03; this swaps types 0x01 and 0x03 of package 0x7f everywhere a
resource id is stored: resources.arsc, the compiled XML files of the resource apk and the
libraries' generated R.java files.
Usage: swap_types.py RESOURCE_APK R_SOURCE_DIR
"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x03
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def patch_u32(b, at):
    struct.pack_into('<I', b, at, swap_id(struct.unpack_from('<I', b, at)[0]))


def patch_value(b, at):  # Res_value: size(2) res0(1) dataType(1) data(4)
    if b[at + 3] in REF_TYPES:
        patch_u32(b, at + 4)


def chunks(b, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', b, start)
        yield start, ctype, hsize, size
        start += size


def patch_type(b, off, hsize):
    count, entries_start = struct.unpack_from('<II', b, off + 12)
    for i in range(count):
        rel = struct.unpack_from('<I', b, off + hsize + 4 * i)[0]
        if rel == 0xffffffff:
            continue
        e = off + entries_start + rel
        esize, flags = struct.unpack_from('<HH', b, e)
        if flags & 0x0001:  # bag: parent, count, then (name, Res_value) pairs
            patch_u32(b, e + 8)
            for k in range(struct.unpack_from('<I', b, e + 12)[0]):
                patch_u32(b, e + esize + 12 * k)
                patch_value(b, e + esize + 12 * k + 4)
        else:
            patch_value(b, e + esize)


def patch_arsc(b):
    for pkg, ctype, hsize, size in chunks(b, struct.unpack_from('<H', b, 2)[0], len(b)):
        if ctype != 0x0200 or struct.unpack_from('<I', b, pkg + 8)[0] != 0x7f:
            continue
        pool = pkg + struct.unpack_from('<I', b, pkg + 268)[0]
        names = pool + struct.unpack_from('<H', b, pool + 2)[0]
        a, c = names + 4 * (A - 1), names + 4 * (B - 1)
        b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
        for off, t, h, s in chunks(b, pkg + hsize, pkg + size):
            if t in (0x0201, 0x0202) and b[off + 8] in (A, B):
                b[off + 8] = B if b[off + 8] == A else A
            if t == 0x0201:
                patch_type(b, off, h)


def patch_xml(b):
    for off, ctype, hsize, size in chunks(b, struct.unpack_from('<H', b, 2)[0], len(b)):
        if ctype == 0x0180:  # resource map: attribute name ids
            for at in range(off + hsize, off + size, 4):
                patch_u32(b, at)
        elif ctype == 0x0102:  # start element: attributes with typed values
            ext = off + hsize
            start, asize, count = struct.unpack_from('<HHH', b, ext + 8)
            for k in range(count):
                patch_value(b, ext + start + k * asize + 12)
        elif ctype == 0x0104:  # CDATA
            patch_value(b, off + hsize + 4)


def main(apk, r_dir):
    with zipfile.ZipFile(apk) as z:
        items = [(i, bytearray(z.read(i))) for i in z.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            patch_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            patch_xml(data)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            z.writestr(info, bytes(data))
    pattern = re.compile(r'0x7f0([13])([0-9a-f]{4})')
    for root, _, files in os.walk(r_dir):
        for name in files:
            path = os.path.join(root, name)
            text = open(path).read()
            text = pattern.sub(lambda m: '0x7f0%d%s' % (B if int(m.group(1)) == A else A, m.group(2)), text)
            open(path, 'w').write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
