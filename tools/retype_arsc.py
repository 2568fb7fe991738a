#!/usr/bin/env python3
"""Move resource types of a packaged app (resources.ap_) to other type ids, in place:
aapt v1 wants attr as the package's first type, while the checked-in R.java files give anim
and array lower ids than attr. gen_public.py builds those types at free ids and writes the map
(lines "BUILT_ID WANTED_ID"); this rewrites the type ids in resources.arsc (type and type-spec
chunks, the type-name pool's order) and every reference to such a resource in the table and in
the compiled XML files.
Usage: retype_arsc.py AP_FILE MAP_FILE"""
import struct, sys, zipfile, shutil, os

ap, map_file = sys.argv[1], sys.argv[2]
remap = {int(a): int(b) for a, b in (l.split() for l in open(map_file) if l.strip())}
REF_TYPES = (0x01, 0x02, 0x07, 0x08)


def fix_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in remap:
        return (v & 0xff00ffff) | (remap[(v >> 16) & 0xff] << 16)
    return v


def fix_value(b, o):                       # Res_value at o: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in REF_TYPES:
        struct.pack_into('<I', b, o + 4, fix_id(struct.unpack_from('<I', b, o + 4)[0]))


def fix_type_chunk(b, c):
    hsz, = struct.unpack_from('<H', b, c + 2)
    count, start = struct.unpack_from('<II', b, c + 12)
    for i in range(count):
        off, = struct.unpack_from('<I', b, c + hsz + 4 * i)
        if off == 0xFFFFFFFF:
            continue
        e = c + start + off
        esz, flags = struct.unpack_from('<HH', b, e)
        if flags & 0x0001:                 # map entry: parent, count, then name + Res_value each
            parent, n = struct.unpack_from('<II', b, e + 8)
            struct.pack_into('<I', b, e + 8, fix_id(parent))
            m = e + esz
            for _ in range(n):
                struct.pack_into('<I', b, m, fix_id(struct.unpack_from('<I', b, m)[0]))
                fix_value(b, m + 4)
                m += 12
        else:
            fix_value(b, e + esz)


def fix_arsc(b):
    _, hsz, size, _ = struct.unpack_from('<HHII', b, 0)
    c = hsz
    while c < size:
        ctype, chsz, csz = struct.unpack_from('<HHI', b, c)
        if ctype == 0x0200:
            type_strings, = struct.unpack_from('<I', b, c + 268)
            pool = c + type_strings
            n, = struct.unpack_from('<I', b, pool + 8)
            phsz, = struct.unpack_from('<H', b, pool + 2)
            offs = list(struct.unpack_from(f'<{n}I', b, pool + phsz))
            new = offs[:]
            for built, wanted in remap.items():
                new[wanted - 1], new[built - 1] = offs[built - 1], offs[wanted - 1]
            struct.pack_into(f'<{n}I', b, pool + phsz, *new)
            t = c + chsz
            while t < c + csz:
                ttype, _, tsz = struct.unpack_from('<HHI', b, t)
                if ttype in (0x0201, 0x0202) and b[t + 8] in remap:
                    b[t + 8] = remap[b[t + 8]]
                if ttype == 0x0201:
                    fix_type_chunk(b, t)
                t += tsz
        c += csz


def fix_xml(b):
    _, hsz, size = struct.unpack_from('<HHI', b, 0)
    c = hsz
    while c < size:
        ctype, chsz, csz = struct.unpack_from('<HHI', b, c)
        if ctype == 0x0180:                # resource map
            for o in range(c + chsz, c + csz, 4):
                struct.pack_into('<I', b, o, fix_id(struct.unpack_from('<I', b, o)[0]))
        elif ctype == 0x0102:              # start element: attributes with typed values
            ext = c + chsz
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(acount):
                fix_value(b, ext + astart + i * asize + 12)
        c += csz


if remap:
    tmp = ap + '.tmp'
    with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_arsc(data)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                fix_xml(data)
            zout.writestr(info, bytes(data))
    shutil.move(tmp, ap)
